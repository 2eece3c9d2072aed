/*
 * Checked exception the presenter throws when a pending auto-addressing change cannot be staged,
 * optionally wrapping its cause.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.automaticSlaveId;

class AutomaticSlaveIdException
  extends Exception
{
  public AutomaticSlaveIdException(String detailMessage)
  {
    super(detailMessage);
  }
  



  public AutomaticSlaveIdException(String detailMessage, Throwable throwable)
  {
    super(detailMessage, throwable);
  }
}
