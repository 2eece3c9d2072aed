# Sourced by .ci/run and ./start: the build needs a JDK 21 or newer to run (flexible-adapter as
# served is Java 21 bytecode); it compiles for release 17. Takes the machine's Temurin 25 JDK
# (x86_64 or arm64) unless JAVA_HOME already names a JDK 21+.
if ! { [ -n "${JAVA_HOME:-}" ] && "$JAVA_HOME/bin/java" -version 2>&1 | grep -qE 'version "(2[1-9]|[3-9][0-9])'; }; then
  for jdk in /usr/lib/jvm/temurin-2[5-9]-jdk-* /usr/lib/jvm/temurin-21-jdk-* /usr/lib/jvm/java-2[1-9]-openjdk-*; do
    if [ -x "$jdk/bin/java" ]; then export JAVA_HOME=$jdk; break; fi
  done
fi
[ -n "${JAVA_HOME:-}" ] && "$JAVA_HOME/bin/java" -version 2>&1 | grep -qE 'version "(2[1-9]|[3-9][0-9])' \
  || { echo "no JDK 21 or newer found under /usr/lib/jvm" >&2; exit 1; }
export PATH=$JAVA_HOME/bin:$PATH
