/*
 * Callback for translation list requests, binding the shared network callback to
 * TranslationListReplyObject with no added methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.Translations.TranslationListReplyObject;

public interface TranslationListCallbackInterface extends NetworkRequestCallbackInterface<TranslationListReplyObject>{
}
