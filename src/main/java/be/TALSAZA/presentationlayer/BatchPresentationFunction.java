/*
 * Base for batch jobs run as a Runnable. Construction reads the run-time properties, builds the
 * user data, opens one JDBC connection with auto-commit off and sets the SQL ID. Subclasses then
 * do their work in process(), using getConnection() and calling commit() or rollback() themselves.
 * run() calls process() and logs any throwable instead of passing it on, while setup and
 * transaction failures print their stack trace and become a bare Error.
 */
package be.TALSAZA.presentationlayer;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Logger;

public abstract class BatchPresentationFunction extends PresentationFunction implements Runnable {

    /**
     * Commit count used by the no-argument constructor. It is static but not final, so a change
     * made before construction applies to later instances.
     */
    static int DEFAULTCOMMITCOUNT = 50;

    /**
     * This class only stores the count and hands it out through getCommitcount(). Nothing here
     * commits by count, so process() decides how to use it.
     */
    private int commitcount;

    private Connection connection;

    public BatchPresentationFunction() {
        initialize(BatchPresentationFunction.DEFAULTCOMMITCOUNT);

    }

    public BatchPresentationFunction(int commitcount) {
        initialize(commitcount);

    }

    /**
     * The steps run in a fixed order: user data and connection settings come from
     * BatchPresentationProperties, the driver is registered before getConnection, and the SQLID
     * statement needs the open connection. Each checked failure is printed and rethrown as an
     * Error, so the constructor fails. A RuntimeException from the properties lookup, such as a
     * missing RunTimeProperties file, passes through uncaught.
     */
    private void initialize(int commitcount) throws Error {
        this.commitcount = commitcount;
        try {
            BatchPresentationProperties rtp = BatchPresentationProperties.getInstance();

            setUserData(new UserData(rtp.getRunTimeProperty("UserID"), rtp.getRunTimeProperty("UserDateFormat"),
                    rtp.getRunTimeProperty("UserTimeFormat"), new StringValue(rtp.getRunTimeProperty("UserLanguage"))));
            // Load the configured JDBC driver class and instantiate it.
            Driver driver = (Driver) Class.forName(rtp.getRunTimeProperty("DB2DriverName")).newInstance();

            // register the driver:
            DriverManager.registerDriver(driver);
            // The connection stays open for process(), which works on it through getConnection().
            connection = DriverManager.getConnection(rtp.getRunTimeProperty("DatabaseSystem"),
                    rtp.getRunTimeProperty("UserID"), rtp.getRunTimeProperty("UserPassword"));

            // With auto-commit off, work done by process() becomes durable only through commit(),
            // and rollback() undoes everything since the last commit.
            connection.setAutoCommit(false);
            // Set the current SQLID to the configured database owner
            try (PreparedStatement SetUseDBSessionSchemaPreparedStatement = connection
                    .prepareStatement("SET CURRENT SQLID = '"
                            + BatchPresentationProperties.getInstance().getRunTimeProperty("DBOWNER") + "'")) {
                SetUseDBSessionSchemaPreparedStatement.execute();
            }
        } catch (InstantiationException ie) {
            ie.printStackTrace(System.err);
            // The Error carries no message or cause, so the printed stack trace is the only record
            // of what failed.
            throw new Error();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace(System.err);
            throw new Error();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace(System.err);
            throw new Error();
        } catch (SQLException sqle) {
            sqle.printStackTrace(System.err);
            throw new Error();
        } catch (ASPLException ae) {
            ae.printStackTrace(System.err);
            throw new Error();

        }
    }

    /**
     * Commits on the shared connection. An SQLException is printed and turned into an Error, which
     * run() logs and swallows when commit() is called inside process().
     */
    public final void commit() {
        try {
            connection.commit();
        } catch (SQLException sqle) {
            sqle.printStackTrace(System.err);
            throw new Error();
        }
    }

    public final Connection getConnection() {
        return connection;
    }

    public final int getCommitcount() {
        return commitcount;

    }

    /**
     * Subclass work goes here. It may throw any exception, since run() catches and logs it, and
     * this class neither commits nor rolls back whatever is left uncommitted when it ends.
     */
    public abstract void process() throws Exception;

    public final void rollback() {
        try {
            connection.rollback();
        } catch (SQLException sqle) {
            sqle.printStackTrace(System.err);
            throw new Error();
        }
    }

    @Override
    public final void run() {
        try {
            this.process();
        } catch (Throwable e) {
            // Throwable is caught, so Errors from commit(), rollback() or process() end the run
            // with only a log entry. The entry is the class name, plus ':' and the message when
            // there is one, for example "java.sql.SQLException:timeout".
            Logger.getLogger(this.getClass().getName()).severe(e.getClass().getName()
                    + (e.getMessage() == null ? "" : (":" + e.getMessage())));
            e.printStackTrace(System.err);
        }

    }
}
