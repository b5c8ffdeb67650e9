/*
 * Maps a list of AppLink models to Shortcut objects field by field (id, title, url, icon, appLink)
 * and keeps their order, so an empty list gives an empty list. Kinds 0 and 1 do the same mapping,
 * and two shared instances are exposed as companion fields. Other kinds throw
 * NullPointerException.
 */
package unnamed

import app.layout.AppLink
import app.model.Shortcut
import io.reactivex.functions.Function

class ModelListMapper(@JvmField val kind: Int) : Function<List<AppLink>, List<Shortcut>> {
    @Throws(Exception::class)
    override fun apply(models: List<AppLink>): List<Shortcut> {
        when (kind) {
            0 -> return models.map {
                Shortcut(
                    it.id,
                    it.title,
                    it.url,
                    it.icon,
                    it.appLink
                )
            }; 1 -> return models.map {
            Shortcut(
                it.id,
                it.title,
                it.url,
                it.icon,
                it.appLink
            )
        }; else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val mapperPrimary: ModelListMapper = ModelListMapper(0)

        @JvmField
        val mapperSecondary: ModelListMapper = ModelListMapper(1)
    }
}
