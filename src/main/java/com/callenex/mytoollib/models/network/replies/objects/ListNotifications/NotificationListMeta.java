/*
 * Carries the paging block of a notifications list reply: the page, max_results and total values,
 * each null if its key is missing.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListNotifications;

import com.google.gson.annotations.SerializedName;

public class NotificationListMeta {

	@SerializedName(value = "page")
	private Integer page;

	@SerializedName(value = "max_results")
	private Integer max_results;

	@SerializedName(value = "total")
	private Integer total;

	public Integer getMax_results() {
		return max_results;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getTotal() {
		return total;
	}

}
