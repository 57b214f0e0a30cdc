package org.calmelin.graphics.math;

import java.util.LinkedList;

/**
 * Iterative depth-first traversal of a SceneNode tree that keeps
 * a matrix stack in step with the current node.
 */
public final class SceneTraversal {

	private SceneNode root;
	/**
	 * The head of nodeStack is the current node. matrixStack holds one matrix for each node on
	 * nodeStack, and the two are kept in step.
	 */
	private LinkedList nodeStack;
	private MatrixStack matrixStack;

	public SceneTraversal(SceneNode root){
		this.root = root;
		this.nodeStack = new LinkedList();
		this.matrixStack = new MatrixStack();
	}

	/**
	 * Resets the traversal, as though we were doing a full
	 * tree-walk. The current node is the root.
	 */
	public final void reset(){
		// reset must run before the first next; otherwise nodeStack is empty and next returns null
		// at once.
		this.matrixStack.reset();

		//prepare the root matrix
		root.applyTransform(this.matrixStack.peek());

		this.nodeStack.clear();
		this.nodeStack.addFirst(root);
	}



	public final void setRoot(SceneNode root){
		this.root = root;
	}

	/**
	 * Gets the current node. Shouldn't be used outside of a
	 * <code>next</code> call. That would be bad...
	 */
	public final SceneNode currentNode(){
		// Returns null when nodeStack is empty.
		return (SceneNode) this.nodeStack.peek();
	}

	/**
	 * Gets the transform of the current node. Shouldn't be used outside of a
	 * <code>next</code> call. That would be bad...
	 */
	public final Matrix2 currentMatrix(){	return matrixStack.peek();	}

	/**
	 * Advances to the next node in depth-first order,
	 * ascending from nodes whose children are all visited.
	 * @return Newly updated current node, or null when done.
	 */
	public final SceneNode next(){
		//go to next node
		SceneNode currentNode = this.currentNode();

		//index of the next child to visit at the current level
		int childIndex = 0;

		//go until parent index is end, then up and try again
		while(currentNode!=null&&currentNode.getChildCount()==childIndex){
			//can't modify this matrix when we go up to the parent
			this.matrixStack.pop();
			//remove node that did not have the current child,
			//effectively ascending from this node in the tree traversal
			this.nodeStack.removeFirst();
			//now get parent
			SceneNode parent = (SceneNode) this.nodeStack.peek();
			// Ascending past the root empties both stacks; further next calls return null until
			// reset.
			if(parent==null){
				//parent is null //edge case
				return null;
			}else{
				// Resumes at the sibling after the node just left; leaving child 1 of 3 continues
				// at child 2.
				childIndex = parent.indexOfChild(currentNode) + 1;
			}
			currentNode=parent;
		}
		if(currentNode==null){
			//sanity check
			return null;
		}
		//then at this node, go to the child, and do the same
		currentNode = currentNode.getChild(childIndex);
		//need this node on stack so its parent is on the stack too
		this.nodeStack.addFirst(currentNode);
		//a new render state allows one more recursive call before we change out
		this.matrixStack.push();
		//set node transform
		currentNode.getContext().preMultiply(this.matrixStack.peek());


		// The returned node's matrix is a copy of its parent's matrix with the node's own context
		// applied.
		return currentNode;
	}



}
