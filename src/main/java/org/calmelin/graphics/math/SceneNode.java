package org.calmelin.graphics.math;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a scene graph with a name, user data and a transform context.
 */
public class SceneNode {

	private SceneNode parent;
	private final List children = new ArrayList();
	private final String name;
	private Object userData;
	private final Transform context;


	public SceneNode(){	this("");	}
	public SceneNode(String name){	this(name, new Transform());	}
	private SceneNode(String name, Transform context){
		this.name = name;
		this.context = context;
	}

	public final int indexOfChild(SceneNode reference) {	return this.children.indexOf(reference);	}
	public final SceneNode getChild(int index) { return (SceneNode)this.children.get(index);	}
	public final void setUserData(Object data){	this.userData=data;	}

	/**
	 * Returns the render command of this node; none by default.
	 */
	public Shape getRenderCommand(){
		return null;
	}


	public final void addChild(SceneNode child){
		// Ignores null, duplicates and the root of this node's own tree. A child that has another
		// parent is moved here.
		if(child!=null && !this.children.contains(child) && this.getRoot()!=child){
			if(child.parent!=null){
				child.parent.removeChild(child);
			}
			child.parent = this;
			this.children.add(child);
		}
	}

	/**
	 * Walks from this node up to the root, applying each node's context to mat in that order.
	 */
	public final void applyTransform(Matrix2 mat){
		SceneNode n = this;
		while(n!=null){
			n.context.applyTo(mat);
			n=n.parent;
		}
	}

	/**
	 * Removes the child; its parent is cleared if it was this node.
	 */
	public final void removeChild(SceneNode child){
		// Removes the first matching entry. The child's parent is cleared only if it pointed at
		// this node.
		this.children.remove(child);
		if(child.parent==this){
			child.parent = null;
		}
	}

	public final String getName() { return this.name; }

	public final int getChildCount() {
		return this.children.size();
	}

	public final Object getUserData(){
		return this.userData;
	}

	public final SceneNode getParent() {	return this.parent;	}

	public final Transform getContext() {
		return this.context;
	}

	/**
	 * Returns the root of the tree; the current node if it has no parent.
	 */
	public final SceneNode getRoot(){
		SceneNode n = this;
		while(n.parent!=null){
			n=n.parent;
		}
		return n;
	}


}
