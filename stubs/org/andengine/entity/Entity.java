// Stand-in for AndEngine's Entity (no rendering): position (its centre), size, scale, rotation, colour, visibility,
// children, update handlers and entity modifiers, updated each engine tick; boxes in scene space for touches and collisions.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity
{
	protected float mX, mY, mWidth, mHeight, mRotation;
	private float mScaleX = 1, mScaleY = 1, mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity()
	{
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setSize(final float pWidth, final float pHeight) { mWidth = pWidth; mHeight = pHeight; }
	public float getScaleX() { return mScaleX; }
	public void setScale(final float pScale) { mScaleX = pScale; mScaleY = pScale; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public float getRed() { return mRed; }
	public void setColor(final float pRed, final float pGreen, final float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final Entity pEntity)
	{
		// No check for an existing parent: AndEngine throws IllegalStateException when the entity
		// already has one, while here it is added again and its old parent still lists it.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf()
	{
		if (mParent == null) return false;
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public int getEntityModifierCount() { return mEntityModifiers.size(); }

	public void onUpdate(final float pSecondsElapsed)
	{
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) mEntityModifiers.remove(modifier);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Touches reach this when the entity is a touch area of a scene; true ends the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return false;
	}

	/** Children stand relative to their parent's bottom left corner; scale works about the centre. Rotation is left out. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY)
	{
		final float x = (pX - mWidth * 0.5f) * mScaleX + mX;
		final float y = (pY - mHeight * 0.5f) * mScaleY + mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY)
	{
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		// Rotation is left out here too, so contains tests an unrotated box.
		return new float[] { (p[0] - mX) / mScaleX + mWidth * 0.5f, (p[1] - mY) / mScaleY + mHeight * 0.5f };
	}

	public boolean contains(final float pX, final float pY)
	{
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/**
	 * Boxes are axis-aligned in scene space, so rotation is ignored and edges that only touch
	 * don't collide; AndEngine's shapes test their rotated corners.
	 */
	public boolean collidesWith(final Entity pOther)
	{
		final float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(mWidth, mHeight);
		final float[] c = pOther.convertLocalToSceneCoordinates(0, 0), d = pOther.convertLocalToSceneCoordinates(pOther.mWidth, pOther.mHeight);
		return a[0] < d[0] && c[0] < b[0] && a[1] < d[1] && c[1] < b[1];
	}
}
