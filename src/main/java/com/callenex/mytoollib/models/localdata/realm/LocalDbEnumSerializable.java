/*
 * Contract for values that are stored as a string ID and rebuilt from it.
 */
package com.callenex.mytoollib.models.localdata.realm;

public interface LocalDbEnumSerializable<T> {
	String getLocalDbSerializationId();
	T getInstanceFromDbId(final String serializedInstanceId);
}
