// Stand-in for Bukkit's Sound: the names config.yml uses.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMAN_SCREAM,
    ENTITY_ENDERMAN_TELEPORT
}
