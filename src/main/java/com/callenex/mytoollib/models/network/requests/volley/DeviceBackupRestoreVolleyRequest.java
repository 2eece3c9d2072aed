/*
 * Volley GET that asks the backup/restore endpoint about a device's backups, authenticating with
 * the session's generated header. The serial number, unit type and whether to include backup data
 * go in as query parameters. The reply becomes a DeviceBackupRestoreReplyObject.
 */
package com.callenex.mytoollib.models.network.requests.volley;

import auth.session.LoginSession;

import com.android.volley.Request;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.parameters.DeviceBackupRestoreParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.DeviceBackupRestoreVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.DeviceBackupRestoreReplyObject;

import app.device.util.GsonFactory;

import org.springframework.http.HttpAuthentication;
import org.springframework.web.util.UriComponentsBuilder;

public class DeviceBackupRestoreVolleyRequest extends AbstractVolleyRequest<DeviceBackupRestoreReplyObject>
{
    private LoginSession user;
    private DeviceBackupRestoreParameters parameters;

    public DeviceBackupRestoreVolleyRequest(LoginSession user, DeviceBackupRestoreParameters params, DeviceBackupRestoreVolleyListener listener)
    {
        super(DeviceBackupRestoreReplyObject.class, listener);
        this.user = user;
        this.parameters = params;
    }


    @Override
    public HttpAuthentication getAuthenticationHeaders()
    {
        return this.user.toLoginParameters().generateHttpAuthHeader();
    }

    @Override
    public String getCustomRequestBody()
    {
        // The same parameters are also serialized as a JSON body through GsonFactory.
        return GsonFactory.createGson().toJson(this.parameters);
    }

    @Override
    public String getRequestUrl()
    {
        // build(false) marks the components as not yet encoded, and encode() then percent-encodes
        // them. For example, serial 12345, unit type 7 and include data true give
        // backup_restore/?unit_ser_no=12345&unit_type=7&include_backup_data=1 under the base URL.
        return UriComponentsBuilder.fromHttpUrl(getBaseURL())
                .path("backup_restore/")
                .queryParam("unit_ser_no", this.parameters.getSerialNumber().longValue())
                .queryParam("unit_type", this.parameters.getUnitType().longValue())
                .queryParam("include_backup_data", this.parameters.getIncludeData() ? "1" : "0")
                .build(false)
                .encode().toString();
    }

    @Override
    public int getRequestMethod()
    {
        // Volley GET
        return Request.Method.GET;
    }
}
