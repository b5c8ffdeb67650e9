/*
 * Marker interface with no members, implemented by the table store objects.
 */
package com.norleren.comic.cache.sqlite

interface IStore
