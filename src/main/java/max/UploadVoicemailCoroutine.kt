package max

private suspend fun CommPortalService.uploadVoicemailCoroutine(
    str: String,
    inputStream: nq2.c
): ApiResult<Unit> {
    this.apiHolder.value.uploadVoicemailFile(this.sessionId, str, this.apiVersion, inputStream)
    // The upload call is not caught, so any failure propagates to the caller. Success with no
    // payload is returned only once the upload call has returned.
    return ApiResult.Success(Unit)
}
