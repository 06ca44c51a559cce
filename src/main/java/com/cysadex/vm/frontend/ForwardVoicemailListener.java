/*
 * Applies player events to a ForwardVoicemailCoroutineController. Two callbacks rebuild its
 * ForwardVoicemailUiModel with a new original-voicemail state, write it back to the controller and
 * publish it. The other two only show an error toast and leave the state alone.
 */
package com.cysadex.vm.frontend;

import com.cysadex.cp.DTAC_16383.R;

import max.ActionCallbacks;

public final class ForwardVoicemailListener implements ActionCallbacks {
    public final ForwardVoicemailCoroutineController presenter;

    public ForwardVoicemailListener(ForwardVoicemailCoroutineController forwardVoicemailCoroutineController) {
        this.presenter = forwardVoicemailCoroutineController;
    }

    @Override
    public final void onPause() {
        ForwardVoicemailCoroutineController forwardVoicemailCoroutineController = this.presenter;
        float f = forwardVoicemailCoroutineController.player.getProgressPercent() / 100;
        // Take the playing flag and progress from the player, keep the seeking flag.
        ForwardVoicemailUiModel.OriginalVmUiModel originalVmUiModel = ForwardVoicemailUiModel.OriginalVmUiModel.copy$default(forwardVoicemailCoroutineController.uiModel.originalVmState, forwardVoicemailCoroutineController.player.isPlaying, f, false, 22);
        // Replace only the original voicemail state.
        ForwardVoicemailUiModel forwardVoicemailUiModel = forwardVoicemailCoroutineController.uiModel = ForwardVoicemailUiModel.copy$default(forwardVoicemailCoroutineController.uiModel, null, originalVmUiModel, null, false, false, 29);
        // The model is stored on the controller before publishing, so code reading uiModel during
        // the publish sees the same value.
        forwardVoicemailCoroutineController.uiModelObservable.publish(forwardVoicemailUiModel);
    }

    @Override
    public final void onResume() {
        this.presenter.toaster.show(R.string.details_seek_requires_download);
    }

    @Override
    public final void onStart() {
        this.presenter.toaster.show(R.string.details_playback_failed);
    }

    @Override
    public final void onStop() {
        ForwardVoicemailCoroutineController forwardVoicemailCoroutineController = this.presenter;
        // Only the playing flag changes, to false.
        ForwardVoicemailUiModel.OriginalVmUiModel originalVmUiModel = ForwardVoicemailUiModel.OriginalVmUiModel.copy$default(forwardVoicemailCoroutineController.uiModel.originalVmState, false, 0.0f, false, 30);
        // Replace only the original voicemail state.
        ForwardVoicemailUiModel forwardVoicemailUiModel = forwardVoicemailCoroutineController.uiModel = ForwardVoicemailUiModel.copy$default(forwardVoicemailCoroutineController.uiModel, null, originalVmUiModel, null, false, false, 29);
        forwardVoicemailCoroutineController.uiModelObservable.publish(forwardVoicemailUiModel);
    }
}
