/*
 * Schedules and cancels exact alarms that start SystemAlarmService with action "ACTION_DELAY_MET"
 * and a SyncTarget put into the intent. Each target's PendingIntent uses a system id as its
 * request code. setAlarm reuses the id from the target's stored entry and cancels the old alarm
 * first; if there is no entry, it draws a new id in a database transaction and stores it before
 * scheduling. cancelAlarm rebuilds the same intent with the caller's id, so it addresses the alarm
 * set under that id.
 */
package max;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

public final class AlarmScheduler {

    public static final String TAG = Logger2.createTag("Alarms");

    /**
     * alarmId must be the system id that setAlarm used as the request code; a different id
     * addresses a different PendingIntent.
     */
    public static void cancelAlarm(Context context, SyncTarget id, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        String tag = AlarmIntents.TAG;
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        AlarmIntents.putSyncTarget(intent, id);
        PendingIntent service = PendingIntent.getService(context, alarmId, intent, 603979776);
        // With no matching PendingIntent or no alarm service, it returns without cancelling or
        // logging.
        if (service == null || alarmManager == null) {
            return;
        }
        Logger2.getInstance().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) (" + id + ", " + alarmId + ")");
        alarmManager.cancel(service);
    }

    public static void setAlarm(Context context, WorkDatabase workDatabase, SyncTarget id, long triggerAtMillis) {
        EntryStore2 entryStore = workDatabase.A();
        vb4 entry = entryStore.getEntryFor(id);
        if (entry != null) {
            int systemId = entry.c;
            cancelAlarm(context, id, systemId);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            String tag = AlarmIntents.TAG;
            Intent intent = new Intent(context, SystemAlarmService.class);
            intent.setAction("ACTION_DELAY_MET");
            AlarmIntents.putSyncTarget(intent, id);
            PendingIntent service = PendingIntent.getService(context, systemId, intent, 201326592);
            if (alarmManager != null) {
                alarmManager.setExact(0, triggerAtMillis, service);
                return;
            }
            return;
        }
        // This runs only when the target has no entry: the new id is stored with the target's
        // workSpecId and generation before the alarm is set.
        IdGeneratorTransaction idGeneratorTransaction = new IdGeneratorTransaction(new MultiTypeHolder(workDatabase, 3), 0);
        int nextId = ((Number) workDatabase.u(idGeneratorTransaction)).intValue();
        entryStore.addEntry(new vb4(id.workSpecId, id.generation, nextId));
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
        String tag2 = AlarmIntents.TAG;
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_DELAY_MET");
        AlarmIntents.putSyncTarget(intent2, id);
        PendingIntent service2 = PendingIntent.getService(context, nextId, intent2, 201326592);
        // Without an alarm service the new entry stays stored, but no alarm is scheduled.
        if (alarmManager2 != null) {
            alarmManager2.setExact(0, triggerAtMillis, service2);
        }
    }
}
