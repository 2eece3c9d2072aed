package com.callenex.mytoollib.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The brand that App.onCreate picks from the first three parts of the package name. */
public class BrandTest {

    @Test
    public void eachBrandIdGivesItsBrand() {
        assertEquals(Brand.CALLENEX_BRAND, Brand.fromId("com.callenex.mytool"));
        assertEquals(Brand.GREYSTONE_BRAND, Brand.fromId("com.greystone.configtool"));
    }

    @Test
    public void anotherPackageThrows() {
        assertThrows(RuntimeException.class, () -> Brand.fromId("com.example.mytool"));
        // the match is exact and case-sensitive
        assertThrows(RuntimeException.class, () -> Brand.fromId("com.Callenex.mytool"));
    }
}
