/*
 * Enumerates the selectable naming policies, including none and identity.
 */
package app.json.naming;

public enum NamingPolicy {
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES;
}
