/*
 * Installs a singleton uncaught-exception handler that records a crash and then passes the
 * exception to whatever default handler was in place before it. On a crash it appends the
 * in-memory log buffer to uncaughtexception.txt, asks the shared FileLogger to flush with high
 * priority, stores the crash time, writes the stack trace to criticalerrorsas.txt, and reports the
 * throwable and a "Crash report" event to Analytics. commitLogs separately rotates logfile.txt
 * once it passes 3,000,000 bytes and appends the buffered entries to it. The Context comes lazily
 * from Koin. The static locks serialise file access with FileLogger and between concurrent
 * crashes.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.text.Charsets;

/**
 * CrashReporter class.
 *
 * Responsible for providing file-based logging and handling uncaught exceptions,
 * including forwarding details of the uncaught exception to analytics.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler, KoinComponent {

    /** Logger for writing crash reports */
    public static final Logger3 logger = new Logger3(
            CrashReporter.class);
    /** Lazily resolved application context. */
    public final Object contextLazy;

    /**
     * Written before each dump in uncaughtexception.txt, which is opened in append mode, so
     * successive crash reports stay separated.
     */
    public static final byte[] separatorBytes = "\n\n==========================================\n\n".getBytes(Charsets.UTF_8);

    /** The previous default uncaught exception handler. */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    // Make the class a singleton
    public static CrashReporter instance;

    /**
     * The Koin lookup is wrapped in a synchronized lazy, so the Context is fetched on the first
     * getValue and not while the reporter is constructed.
     */
    public CrashReporter() {
        Function0 contextProvider = new Function0() {
            @Override
            public final Object invoke() {
                CrashReporter reporter = CrashReporter.this;
                return ((Object) reporter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) reporter).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
        };
        contextLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, contextProvider);
        // The reporter is built inside getInstance before initialize swaps handlers, so this
        // captures the handler being replaced. That captured handler is the one uncaughtException
        // chains to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final Koin getKoin() {
        // Always returns the global Koin instance.
        return GlobalContext.INSTANCE.get();
    }

    // Lock shared between CrashReporter and FileLogger so only one class
    // is trying to access the log file at at time.
    public static final Object fileLock = new Object();

    /**
     * Held while uncaughtexception.txt is written, so two crashing threads append their dumps one
     * after the other.
     */
    public static final Object crashLock = new Object();

    /**
     * Created on first use inside logWithPriority while fileLock is held.
     */
    public static FileLogger fileLogger;

    public static final SharedLogHolder companion = new SharedLogHolder();

    /**
     * Settings controller whose channel id is "LoggerTracker"; record stores a long value through
     * putLong under the given key.
     */
    public static final class LoggerTrackerScope extends BaseSettingsController {
        public final String trackerName;

        public LoggerTrackerScope() {
            trackerName = "LoggerTracker";
        }

        @Override
        public final String getChannelId() {
            return trackerName;
        }

        /** Stores a time under a key, e.g. when the last critical error happened. */
        public final void record(String key, long time) {
            putLong(key, time);
        }
    }

    public static final LoggerTrackerScope tracker = new LoggerTrackerScope();

    /** The tracker under the name the startup checks read the last crash time by. */
    public static final LoggerTrackerScope crashStore = tracker;

    /**
     * Creates the reporter on first use and makes it the default uncaught exception handler; it
     * chains to the handler it replaces. Later calls change nothing.
     */
    public static void initialize() {
        // getInstance is a synchronized method on the same companion object, so this check and the
        // creation it triggers run under one monitor. If getInstance already created the reporter
        // elsewhere, this call does not install the handler.
        synchronized (companion) {
            if (instance == null) {
                Thread.setDefaultUncaughtExceptionHandler(companion.getInstance());
            }
        }
    }

    /**
     * If the log file is over 3MB, moves it to a backup file, then appends the
     * buffered log entries to the log file.
     */
    @SuppressLint("WorldReadableFiles")
    public final void commitLogs() {
        File file2 = ((Context) ((Lazy) contextLazy).getValue()).getFileStreamPath("logfile.txt");
        // The threshold is 3,000,000 bytes. If the rename to backuplogfile.txt fails, it is only
        // logged, and new entries are still appended to the large file.
        if (file2.length() > 3000000L) {
            File file1 = new File(((Context) ((Lazy) contextLazy).getValue()).getFilesDir(), "backuplogfile.txt");
            if (!file2.renameTo(file1)) {
                logger.info("Failed to rename file: " + file2 + " to " + file1);
            }
        }
        FileOutputStream stream;
        try {
            // 32768 is Context.MODE_APPEND, so entries are added after the existing contents.
            stream = ((Context) ((Lazy) contextLazy).getValue()).openFileOutput("logfile.txt", 32768);
        } catch (final FileNotFoundException e) {
            logger.error("File not found committing logs", e);
            return;
        }
        try {
            LogBuffer logBuffer = LogBuffer.Companion.getInstance();
            RingBuffer<LogEntry> entries;
            // Swap in a fresh buffer so logging can continue while the old entries are written
            synchronized (logBuffer) {
                entries = logBuffer.buffer;
                logBuffer.buffer = new RingBuffer<>(8000);
            }
            LogBuffer.Companion.writeBuffer(entries, stream);
        } catch (Throwable t) {
            // closeFinally closes the stream and attaches any close failure to t as suppressed
            // before t is rethrown.
            CloseableKt.closeFinally(stream, t);
            throw t;
        }
        CloseableKt.closeFinally(stream, null);
    }

    /**
     * Commits the current log buffer to a crash report, which can be accessed
     * later.
     */
    public final void writeCrashReport(final Throwable tr) {
        logger.error("Uncaught exception", tr);
        synchronized (crashLock) {
            try {
                // try-with-resources closes the stream. A missing file is handled here, and any
                // other IOException from the write or close is handled by the outer catch.
                try (FileOutputStream stream = ((Context) ((Lazy) contextLazy).getValue()).openFileOutput("uncaughtexception.txt", 32768)) {
                    stream.write(separatorBytes);
                    LogBuffer.Companion.getInstance().dump(stream);
                } catch (FileNotFoundException e) {
                    logger.error("Failed to open file", e);
                }
            } catch (IOException e) {
                logger.error("Exception writing uncaught exception", e);
            }
        }
        // Forces a flush of the shared FileLogger at high priority through the fileLock path.
        SharedLogHolder.logWithPriority(FileLogger.Priority.HIGH_PRIORITY, true);
        // Stores the current epoch milliseconds under "critical error" in the tracker.
        tracker.record("critical error", new Date().getTime());
        {
            final PrintStream printSt;
            try {
                // The PrintStream(File, String) constructor truncates the file, so it keeps only
                // the latest stack trace, unlike the appended uncaughtexception.txt.
                printSt = new PrintStream(((Context) ((Lazy) contextLazy).getValue()).getFileStreamPath("criticalerrorsas.txt"), "UTF-8");
                (tr).printStackTrace(printSt);
                printSt.close();
            } catch (IOException e) {
                logger.error("Unable to write uncaught exception to file", e);
            }
        }
        // The same scope choice is reused for the Analytics and DiagnosticsCollector lookups
        // below.
        boolean isScoped = (Object) this instanceof KoinScopeComponent;
        ((Analytics) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).trackException(tr, false);
        Analytics analytics = ((Analytics) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).getEventLogger();
        DiagnosticsCollector diagnostics = (DiagnosticsCollector) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null);
        String errorId = String.valueOf(DiagnosticsCollector.hashOfThrowable(tr));
        String message = tr.getMessage();
        // A throwable with no message gets an empty Summary, so the event map never holds a null
        // value.
        if (message == null) {
            message = "";
        }
        List<String> split = StringsKt.lines(Log.getStackTraceString(tr));
        // The linked map keeps insertion order: Error ID, then Summary, then the stack lines that
        // putStackEntries adds from the split trace.
        LinkedHashMap customParams = MapsKt.linkedMapOf(new Pair("Error ID", errorId), new Pair("Summary", message));
        DiagnosticUtils.putStackEntries(split, customParams);
        analytics.logEvent("Crash report", customParams);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable tr) {
        // Read before the attempt, so the chain target cannot change during reporting.
        Thread.UncaughtExceptionHandler handler = defaultHandler;
        try {
            writeCrashReport(tr);
        } catch (Throwable error) {
            logger.error("Exception in UncaughtExceptionHandler - bad news!", error);
        } finally {
            if (handler != null) {
                handler.uncaughtException(thread, tr);
            }
        }
    }

    public static final class SharedLogHolder {

        public final synchronized CrashReporter getInstance() {
            // Runs under this holder's monitor, the same monitor initialize synchronises on.
            if (instance == null) {
                instance = new CrashReporter();
            }

            return instance;
        }

        public static void logWithPriority(FileLogger.Priority priority, boolean forceFlush) {

            // The same fileLock is passed into the FileLogger, so the logger and this caller share
            // one monitor for the log file.
            synchronized (fileLock) {
                if (fileLogger == null) {
                    fileLogger = new FileLogger(fileLock);
                }
                fileLogger.log(priority, forceFlush);
            }
        }
    }
}
