package app.comic.data

import app.data.DataRepository
import app.tag.TagI

/**
 * Holds the repository factory only; it declares no members of its own.
 */
class RemoteGateway(val factory: DataRepository) : TagI {


}
