/*
 * Maps a package-name prefix to a brand: fromId returns the constant whose brandId equals the
 * given string exactly and throws RuntimeException for any other value, including null.
 */
package com.callenex.mytoollib.logic;

public enum Brand
{
    CALLENEX_BRAND("com.callenex.mytool"), GREYSTONE_BRAND("com.greystone.configtool");

    public final String brandId;

    Brand(String brandId)
    {
        this.brandId = brandId;
    }

    static Brand fromId(String brandId)
    {
        for (Brand brand : values())
        {
            if (brand.brandId.equals(brandId))
            {
                return brand;
            }
        }

        throw new RuntimeException("Given brand id string not supported!");
    }
}
