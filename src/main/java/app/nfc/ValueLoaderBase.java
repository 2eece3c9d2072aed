/*
 * Base for value loaders, holding the callback their events go to.
 */
package app.nfc;

public abstract class ValueLoaderBase
{
    protected ModbusLoaderCallback callback;

    public ValueLoaderBase(ModbusLoaderCallback callback)
    {
        this.callback = callback;
    }
}
