/*
 * Single-method callback interface that delivers one selected VariantItem to whoever implements
 * it.
 */
package app.deviceselect;

public interface VariantSelectionListener
{
    void onVariantSelected(VariantItem variant);
}
