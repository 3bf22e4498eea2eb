// Stand-in for AndEngine's IEntity (no rendering): the type that modifiers and their listeners are handed; Entity is the one implementation.
package org.andengine.entity;

public interface IEntity
{
}
