/*
 * Uploads a voicemail part with the session id and version, then returns Success once that call
 * completes.
 */
package max

import okhttp3.MultipartBody

private suspend fun CommPortalService.uploadVoicemailCoroutine(
    str: String,
    inputStream: MultipartBody.Part
): ApiResult<Unit> {
    this.apiHolder.value.uploadVoicemailFile(this.getSessionId()!!, str, this.version, inputStream)
    return ApiResult.Success(Unit)
}
