/*
 * Parses a three-part dotted version string and orders versions numerically; any string that does
 * not match digits.digits.digits throws in the constructor.
 */
package jp.cytaro.firenze.entities

class Version(version:String):Comparable<Version>{
    private val parts:List<String>

    init {
        val re=Regex ("[0-9]+\\.[0-9]+\\.[0-9]+")
        if(re.matches(version)) parts=Regex("\\.").split(version)
        else {
            throw IllegalAccessException("Invalid version format")
        }
    }


    /**
     * Parts are compared as integers rather than as text, so 1.10.0 is greater than 1.9.3 because
     * 10 > 9.
     */
    override fun compareTo(other: Version): Int {
        val l = parts.size.coerceAtLeast(other.parts.size)
        (0 until l).forEach{i->
            val a =  if(i<parts.size) parts[i].toInt() else 0
            val b =  if(i< other.parts.size) other.parts[i].toInt() else 0
            if( a < b) return -1
            if( a > b) return 1
        }
        return 0
    }
}
