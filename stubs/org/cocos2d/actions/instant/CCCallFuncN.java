// Stand-in for the cocos2d-android engine (not served by any registry here): calls a method of the
// target by name with the node that runs it.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
	private final Object target;
	private final String selector;

	private CCCallFuncN(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void startWithTarget(CCNode node) {
		call(target, selector, node);
	}

	/** Calls target.selector(Object) with sender, looking up the class chain, private ones too. */
	public static void call(Object target, String selector, Object sender) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(selector, Object.class);
				m.setAccessible(true);
				m.invoke(target, sender);
				return;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no method " + selector + "(Object) in " + target.getClass().getName());
	}
}
