package app.database;

/**
 * All DB repositories MUST implement this.
 *
 */
interface DbRepository {

    /**
     * Called once after the repository has been created.
     */
    void init();

}
