/*
 * Abstract listener base returned by RecurringRequest.createRequestListener.
 */
package app.request.recurring;

import modbus.listener.RecurringRequestListener;

public abstract class RecurringRequestBase implements RecurringRequestListener { }
