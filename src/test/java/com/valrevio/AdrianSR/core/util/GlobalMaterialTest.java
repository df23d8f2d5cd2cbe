/*
 * Checks GlobalMaterial against the Material enum on the test classpath: getFixed resolves a
 * constant to a Material by its old key, then its new key, else null. getMaterial looks up by name
 * or id and getGlobalMaterial by Material. Where several constants resolve to one Material, the
 * reverse lookup returns the first declared.
 */
package com.valrevio.AdrianSR.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.junit.Test;

/**
 * Against the stand-in server's Material, which holds 1.8 to 1.12 names.
 */
public class GlobalMaterialTest {

    @Test
    public void resolvesNamesAndIdsOnTheServer() {
        assertEquals(Material.LOG, GlobalMaterial.LOG.getFixed());
        assertEquals(17, GlobalMaterial.LOG.getId());
        assertEquals(Material.JUNGLE_DOOR_ITEM, GlobalMaterial.JUNGLE_DOOR_ITEM.getFixed());
        assertEquals(GlobalMaterial.LOG, GlobalMaterial.getGlobalMaterial(Material.LOG));
        assertEquals(Material.WOOL, GlobalMaterial.getMaterial("WOOL"));
        assertEquals(Material.ARROW, GlobalMaterial.getMaterial(262));
    }

    @Test
    public void oldKeyFirstThenNewKeyThenNull() {
        // the old key is known: BURNING_FURNACE does not fall back to FURNACE
        assertEquals(Material.BURNING_FURNACE, GlobalMaterial.BURNING_FURNACE.getFixed());
        // a 1.13 egg is not: its new key MONSTER_EGG is
        assertEquals(Material.MONSTER_EGG, GlobalMaterial.TURTLE_EGG.getFixed());
        // BEDROCK has neither key in this Material, so getFixed gives null.
        assertNull(GlobalMaterial.BEDROCK.getFixed());
    }

    @Test
    public void reverseLookupTakesTheFirstDeclared() {
        assertEquals(GlobalMaterial.FURNACE, GlobalMaterial.getGlobalMaterial(Material.FURNACE));
        assertEquals(GlobalMaterial.BAT_SPAWN_EGG, GlobalMaterial.getGlobalMaterial(Material.MONSTER_EGG));
        assertEquals(Material.FURNACE, GlobalMaterial.getMaterial(61));
        assertNull(GlobalMaterial.getGlobalMaterial(null));
    }

    @Test
    public void unknownNamesAndIdsGiveNull() {
        assertNull(GlobalMaterial.getMaterial((String) null));
        // A name this Material lacks, or null, gives null rather than throwing.
        assertNull(GlobalMaterial.getMaterial("OAK_LOG"));
        assertNull(GlobalMaterial.getMaterial("BEDROCK"));
        assertNull(GlobalMaterial.getMaterial(7));
    }
}
