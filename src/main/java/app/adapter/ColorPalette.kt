/*
 * Maps a string to one of seven hex colors; equal strings always get the same one.
 */
package app.adapter

object ColorPalette {
    private val colors: Array<String> = arrayOf("#F44318", "#F5A623", "#4A90E2", "#FF83B5", "#41C238", "#624AE2", "#A02267")

    @JvmStatic
    fun colorFor(text:String):String {
        return ColorHasher.pick(text)
    }

     object ColorHasher {
         @JvmStatic
         fun pick(value:String):String {
             // The remainder lies in -6..6, so abs makes it a valid index; a hash of -10 gives 3.
             return colors[kotlin.math.abs(value.hashCode() % colors.size)]
         }
     }
}
