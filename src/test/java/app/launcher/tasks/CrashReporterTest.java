/*
 * Checks that the crash reporter passes only the first exception it is given to Crashlytics, by
 * reading the list of exceptions the Crashlytics instance records.
 */
package app.launcher.tasks;

import static org.junit.Assert.assertEquals;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CrashReporterTest {

    @Test
    public void recordsOnlyTheFirstExceptionOfTheProcess() {
        // The flag is static, so it is reset first.
        CrashReporter.reported = false;
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().exceptions;
        recorded.clear();
        RuntimeException first = new RuntimeException("404 Not found");

        CrashReporter.reportOnce(first);
        CrashReporter.reportOnce(new RuntimeException("Unknown network error"));

        assertEquals(Collections.singletonList(first), recorded);
    }
}
