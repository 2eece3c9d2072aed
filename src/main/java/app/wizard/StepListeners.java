/*
 * Merges the five step listeners so one object serves every step.
 */
package app.wizard;

public interface StepListeners extends CategoryStep.Listener,
        DeviceListStep.Listener,
        BleEvents.Listener,
        DiscoveryStep.Listener,
        KnownProfileStep.Listener
{
}
