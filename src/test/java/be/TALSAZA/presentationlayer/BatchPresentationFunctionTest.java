package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/** A batch function on the database its RunTimeProperties name (Derby here). */
class BatchPresentationFunctionTest {

	public static class Report extends BatchPresentationFunction {
		static String processed;
		static boolean failing;

		@Override
		public void process() throws Exception {
			if (failing) {
				throw new IllegalStateException("no report today");
			}
			try (Statement statement = getConnection().createStatement(); ResultSet schema = statement.executeQuery("VALUES CURRENT SCHEMA")) {
				schema.next();
				processed = getUserData().getUserID() + " " + getUserLocale() + " " + getUserData().getPreferredDateFormat().toPattern() + " " + getCommitcount() + " " + schema.getString(1);
				statement.execute("CREATE TABLE REPORTS (N INT)");
				statement.execute("INSERT INTO REPORTS VALUES 1");
				commit();
				statement.execute("INSERT INTO REPORTS VALUES 2");
			}
		}
	}

	/** BatchPresentationProperties reads its file once; the test makes it read again. */
	private static void rereadRunTimeProperties() throws Exception {
		Field properties = BatchPresentationProperties.class.getDeclaredField("runTimeProperties");
		properties.setAccessible(true);
		properties.set(BatchPresentationProperties.getInstance(), null);
	}

	@Test
	void batchFunctionIsBuiltFromRunTimePropertiesAndRunsItsProcess() throws Exception {
		File runTimeProperties = new File(Architecture.asplHomeDirectory, "RunTimeProperties");
		runTimeProperties.delete();
		rereadRunTimeProperties();
		assertEquals("File RunTimeProperties was not found", assertThrows(RuntimeException.class, Report::new).getMessage());

		Files.writeString(runTimeProperties.toPath(), "UserID=batchuser\nUserPassword=secret\nUserDateFormat=dd/MM/yyyy\nUserTimeFormat=HH:mm\nUserLanguage=nl\n"
				+ "DB2DriverName=org.apache.derby.iapi.jdbc.AutoloadedDriver\nDatabaseSystem=jdbc:derby:memory:batch;create=true\nDBOWNER=APP\n");
		rereadRunTimeProperties();
		Report report = new Report();
		report.run();
		// process() works in the session that was opened, in the owner's schema: what it committed stays after a rollback
		assertEquals("batchuser nl dd/MM/yyyy 50 APP", Report.processed);
		report.rollback();
		try (Statement statement = report.getConnection().createStatement(); ResultSet rows = statement.executeQuery("SELECT COUNT(*) FROM REPORTS")) {
			rows.next();
			assertEquals(1, rows.getInt(1));
		}

		java.util.List<LogRecord> logged = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		Logger.getLogger(Report.class.getName()).addHandler(handler);
		Report.failing = true;
		report.run();
		Logger.getLogger(Report.class.getName()).removeHandler(handler);
		assertEquals("java.lang.IllegalStateException:no report today", logged.get(0).getMessage());
	}
}
