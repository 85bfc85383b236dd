/*
 * Registers the cabinet menu type under "belvavan". IForgeMenuType.create builds a type whose
 * client-side instance comes from BelvaVanCabinetMenu.fromNetwork, so the menu can be rebuilt from
 * the data the server sends when it opens.
 */
package com.belvavan.registry;

import com.belvavan.menu.BelvaVanCabinetMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "belvavan");
    public static final RegistryObject<MenuType<BelvaVanCabinetMenu>> CABINET = MENUS.register("ingredient_trade_cabinet", () -> IForgeMenuType.create(BelvaVanCabinetMenu::fromNetwork));

    private ModMenus() {
    }

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
