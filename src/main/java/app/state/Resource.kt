/*
 * Pairs a status with optional data and a message; the no-argument, data and string constructors
 * give LOADING, SUCCESS and ERROR.
 */
package app.state

class Resource<out T>(val state: ResourceStatus, val data: T?, val message: String) {

    constructor() : this(ResourceStatus.LOADING, null, "")

    constructor(data: T) : this(ResourceStatus.SUCCESS, data, "")

    constructor(message: String) : this(ResourceStatus.ERROR, null, message)

}
