/*
 * Holds one variant row: the variant, its display name and its detail text, all set once in the
 * constructor. The fields are package-private, so classes in this package can reach them directly.
 */
package app.deviceselect;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;

public class VariantItem
{
    CallenexDeviceVariant variant;
    String name;
    String detail;

    public VariantItem(String name, String detail, CallenexDeviceVariant variant)
    {
        this.name = name;
        this.detail = detail;
        this.variant = variant;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getName()
    {
        return name;
    }

    public CallenexDeviceVariant getVariant()
    {
        return variant;
    }

}
