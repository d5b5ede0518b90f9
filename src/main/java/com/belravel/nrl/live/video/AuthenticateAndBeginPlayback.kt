/*
 * Starts playback of the fragment's media item based on a media token fetched for its video. If
 * the token asks for re-authentication, the user is authenticated with the given credentials
 * before playing. If the token is invalid, the raw URL is played; otherwise the URL is signed with
 * the current token. Signing happens only when the media item's enableUrlSigning is set, and each
 * path that plays passes the same preview flag to playVideoFromUrl.
 */
package com.belravel.nrl.live.video

import com.belravel.common.android.util.Popup
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.account.api.AccountRequestType
import com.belravel.nrl.live.account.api.AuthenticationType
import com.belravel.nrl.live.account.api.base.SSOCredentials
import com.belravel.nrl.live.account.api.base.SSOErrorResponse
import com.belravel.nrl.live.video.utils.SymetiaApi
import com.belravel.nrl.live.video.utils.BelraVelApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun YCBrightcoveFragment.authenticateAndBeginPlayback(shouldPreview: Boolean, resolutionType: AuthenticationType, url: String, userCredentials: SSOCredentials) {

     val currToken = BelraVelApi.getMediaToken(videoId = mediaItem.video_id, freePreview = shouldPreview)

    // token requires re-authentication, authenticate first and then sign and play
    if (currToken.shouldReAuthenticate) {

        BelravelAccountManager.authenticateUser(
            resolutionType,
            object : BelravelAccountManager.AccountRequestListener {
                override fun onSuccess(type: AccountRequestType, extra: Any) {
                    // The listener callbacks are not suspending, so a coroutine is launched to run
                    // the token fetch and URL signing before playback.
                    CoroutineScope(coroutineContext).launch {
                        if (!mediaItem.enableUrlSigning) {
                            playVideoFromUrl(url = url, isFreePreview = shouldPreview)
                        } else {
                            // A fresh token is fetched after authentication succeeds, because the
                            // first token asked for re-authentication and is not used for signing.
                            val signedMediaToken =
                                BelraVelApi.getMediaToken(
                                    videoId = mediaItem.video_id,
                                    freePreview = shouldPreview
                                )

                            val finalUrl = SymetiaApi.getSignedUrl(
                                url,
                                signedMediaToken.token
                            )

                            playVideoFromUrl(url = finalUrl, isFreePreview = shouldPreview)
                        }
                    }
                }

                override fun onFailure(type: AccountRequestType, responseCode: Int, response: SSOErrorResponse) {
                    Popup.popup(activity, "Error playing video", "Could not authenticate!")
                }
            },
            userCredentials)

    } else if (!currToken.isValid()) {
        // An invalid token that does not ask for re-authentication still plays the unsigned URL,
        // whatever enableUrlSigning says; with an empty URL nothing happens and no error is shown.
        if (url.isNotEmpty()) {
            playVideoFromUrl(url = url, isFreePreview = shouldPreview)
        }

    } else {
        val finalUrl = if (!mediaItem.enableUrlSigning) {
            url
        } else {
            SymetiaApi.getSignedUrl(url, currToken.token)
        }

        playVideoFromUrl(url = finalUrl, isFreePreview = shouldPreview)
    }
}
