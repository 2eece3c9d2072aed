/*
 * Reply to deleting a config; it carries only the inherited metadata fields.
 */
package com.callenex.mytoollib.models.network.replies.objects;

public class DeleteConfigReplyObject extends AbstractReplyObject {
    public DeleteConfigReplyObject() {
    }
}
