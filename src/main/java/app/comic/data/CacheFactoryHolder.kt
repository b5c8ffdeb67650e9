/*
 * Holds a DataRepository as factory and declares EmptyRepository and TagO, adding no behaviour of
 * its own.
 */
package app.comic.data

import app.data.DataRepository
import app.tag.EmptyRepository
import app.tag.TagO

class CacheFactoryHolder(val factory: DataRepository):EmptyRepository, TagO{
    
}
