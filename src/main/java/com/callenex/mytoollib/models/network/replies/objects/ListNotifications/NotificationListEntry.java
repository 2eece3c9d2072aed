/*
 * Describes one notification from a notifications list reply: its id, title, body text, optional
 * priority and device filters, a validity window and a local state. Gson fills the fields; the
 * validity dates arrive as strings and are converted to Date only when asked for, using
 * parseDbDateString inherited from AbstractReplyObject. The state is the only field that can be
 * changed after loading, through setState.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListNotifications;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class NotificationListEntry extends AbstractReplyObject {

	@SerializedName("_id")
	private String notificationId;

	@JsonOptional
	@SerializedName("priority")
	private Integer priority;

	@SerializedName("title")
	private String title;

	@SerializedName("text_body")
	private String text;

	@JsonOptional
	@SerializedName("unit_type")
	private UInt32 unit_type;

	@JsonOptional
	@SerializedName("unit_ser_no")
	private UInt32 unit_ser_no;

	@JsonOptional
	@SerializedName("current_firmware")
	private Long current_firmware;

	@JsonOptional
	@SerializedName("meta")
	private String meta;

	@JsonOptional
	@SerializedName("validity_start")
	private String validityStartDate;

	@JsonOptional
	@SerializedName("validity_end")
	private String validityEndDate;

	@JsonOptional
	@SerializedName("state")
	private NotificationState state;

	public Date getEndDate() {
		// Checked before parsing so that a notification with no end date yields null instead of
		// being passed to the parser.
		if (validityEndDate == null) {
			return null;
		}
		return parseDbDateString(validityEndDate);
	}

	public String getId() {
		return notificationId;
	}

	public Integer getPriority() {
		// A missing priority counts as 0, so callers always get a number.
		return priority != null ? priority : 0;
	}

	public UInt32 getSerialNumber() {
		return unit_ser_no;
	}

	public Date getStartDate() {
		// As with the end date, a missing start date gives null without calling the parser.
		if (validityStartDate == null) {
			return null;
		}
		return parseDbDateString(validityStartDate);
	}

	public NotificationState getState() {
		return state;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public UInt32 getUnitType() {
		return unit_type;
	}

	public void setState(NotificationState state) {
		// Lets the caller record a new state, such as SEEN or DISCARDED, on the loaded entry.
		this.state = state;
	}

}
