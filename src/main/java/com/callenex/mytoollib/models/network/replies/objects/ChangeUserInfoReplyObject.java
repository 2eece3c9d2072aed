package com.callenex.mytoollib.models.network.replies.objects;

/**
 * Reply to a profile edit. Carries nothing beyond the common timestamps and etag.
 */
public class ChangeUserInfoReplyObject extends AbstractReplyObject {
    public ChangeUserInfoReplyObject() {
    }
}
