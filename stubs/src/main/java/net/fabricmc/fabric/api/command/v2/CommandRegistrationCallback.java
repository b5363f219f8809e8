// Stand-in for Fabric API's CommandRegistrationCallback: fired when a server builds its commands.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(callbacks -> (dispatcher, registryAccess, environment) ->
            callbacks.forEach(c -> c.register(dispatcher, registryAccess, environment)));

    /** The registry access and the environment are not modelled; the host hands null. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
