/*
 * Describes one row of the project list: either an entry holding a ProjectItem or a bare "load
 * more" row. The private constructors and the two factory methods keep the type and its payload
 * consistent. The type's integer code doubles as the RecyclerView view type.
 */
package app.cyrilin;

public class ProjectRow {
   /**
    * Various kinds of rows.
    */
   public enum RowType {
      ENTRY_ROW(1), LOAD_MORE_ROW(2);

      private final int code;

      RowType(int code) {
         this.code = code;
      }

      /**
       * Linear search over the two values; any code other than 1 or 2 throws.
       */
      public static RowType fromCode(int code) {
         for (RowType type : RowType.values()) {
            if (type.getCode() == code) {
               return type;
            }
         }
         throw new RuntimeException("Unknown WirelessProjectRow.Type: " + code);
      }

      public int getCode() {
         return code;
      }
   }

   private ProjectItem project;
   private RowType type;

   private ProjectRow(ProjectItem project) {
      this.type = RowType.ENTRY_ROW;
      this.project = project;
   }

   private ProjectRow() {
      this.type = RowType.LOAD_MORE_ROW;
   }

   public static ProjectRow forProject(ProjectItem project) {
      return new ProjectRow(project);
   }

   public static ProjectRow forLoadMore() {
      return new ProjectRow();
   }

   public ProjectItem getProject() {
      // A load-more row has no project, so asking for one fails loudly rather than returning null.
      if (type != RowType.ENTRY_ROW) {
         throw new RuntimeException("No project data available for this type!");
      }
      return project;
   }

   public RowType getType() {
      return type;
   }
}
