package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum

/** Finds the island pet that a widget code names. */
object PetResolver {
    /** The pet whose widget code is [widgetCode], or [IslandPetEnum.Null] when none is. */
    fun resolve(widgetCode: String): IslandPetEnum =
        IslandPetEnum.values().firstOrNull { it != IslandPetEnum.Null && it.widgetCode == widgetCode } ?: IslandPetEnum.Null
}
