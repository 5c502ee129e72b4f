// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): AIR and the materials that TheTime's configs name.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BOOK, BOOK_AND_QUILL, EMERALD, MAP, NAME_TAG, PAPER, SIGN, STAINED_GLASS_PANE, WATCH
}
