package max;

import android.content.Intent;

/**
 * Callbacks an activity host exposes. Each handle...Intent method receives one kind of incoming
 * intent, and the on... methods report view, session and lifecycle changes.
 */
public interface ActivityCallbacks {
    public CallManager getSession();

    public void handleCallIntent(Intent intent);
    public void handleViewIntent(Intent intent);
    public void handleOpenIntent(Intent intent);
    public void handlePickIntent(Intent intent);
    public void handleChatIntent(Intent intent);
    public void handleEditIntent(Intent intent);
    public void handleSyncIntent(Intent intent);
    public void handleSendIntent(Intent intent);

    public void handleDialIntent(Intent intent);
    public void handleSearchIntent(Intent intent);
    public void handleMapIntent(Intent intent);
    public void handleLinkIntent(Intent intent);
    public void handleRefreshIntent(Intent intent);
    public void handleMailIntent(Intent intent);
    public void handleMediaIntent(Intent intent);
    public void handleCameraIntent(Intent intent);
    public void handleNoteIntent(Intent intent);
    public void handleDeleteIntent(Intent intent);

    public void handleContactIntent(Intent intent);
    public void handleUploadIntent(Intent intent);
    public void handleDownloadIntent(Intent intent);

    public void handleShareIntent(Intent intent);
    public void handleSettingsIntent(Intent intent);

    public void showDialog(CallQualityCallback callback);
    public void hideDialog(CallQualityCallback callback);

    public void setFlag(int flag, boolean state);
    public void setVisibleState(boolean state);

    /**
     * onActivityResult is keyed by request code and onResultCode by result code. Both carry the
     * same result data type.
     */
    public void onActivityResult(int requestCode, ResultData resultData);
    public void onResultCode(int resultCode, ResultData resultData);

    public boolean isPrimary();
    public void onBackRequested();

    public boolean isDestroyed();

    public void onCreateView();
    public void onViewDestroyed();
    public void onSessionStart();
    public void onSessionStop();
    public void onDetached();
    public void onFinish();
    public void onSaveState();

    public void onSessionRestart();
    public void onSessionResume();
    public void onSessionPause();
}
