/*
 * Callback for translation data requests, binding the shared network callback to
 * TranslationDataReplyObject with no added methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationDataReplyObject;

public interface TranslationDataCallbackInterface extends NetworkRequestCallbackInterface<TranslationDataReplyObject> {
}
