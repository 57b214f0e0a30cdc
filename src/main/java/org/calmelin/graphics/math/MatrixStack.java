package org.calmelin.graphics.math;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * Smart stack of matrices, implemented using a linked list and
 * a cache of SoftReferences to Matrix2 objects. Allows for easy
 * duplication of the right order of transforms.
 */
public final class MatrixStack {

	/**
	 * Raw lists. The entry at index n of cachedMatrices is a soft reference to the matrix used at
	 * depth n, so the garbage collector may reclaim it under memory pressure.
	 */
	private final LinkedList cachedMatrices;
	private final LinkedList stack;


	public MatrixStack(){
		this.cachedMatrices = new LinkedList();
		this.stack = new LinkedList();

		// The stack starts with one identity; peek returns null only after everything is popped.
		this.push();
	}

	/**
	 * Discards all matrices on the stack and pushes a new identity
	 * matrix onto the stack.
	 */
	public final void reset(){
		this.stack.clear();
		this.push();	//have something there
	}

	/**
	 * Gets the topmost matrix in the stack.
	 */
	public final Matrix2 peek(){
		// LinkedList.peekLast returns null on an empty stack.
		return (Matrix2) this.stack.peekLast();
	}

	/**
	 * Duplicates the topmost matrix on the stack and adds the copy
	 * to the top. Matrices are recycled from the cache where
	 * possible instead of being re-instanced.
	 */
	public final void push(){
		//get current level
		int level = this.stack.size();
		//get matrix from cache if there is an entry for this level
		Reference sr = ((level>=this.cachedMatrices.size())?null:(Reference)this.cachedMatrices.get(level));
		//get actual matrix instance
		Matrix2 mat = ((sr==null)?null:(Matrix2)sr.get());


		//make sure we got a matrix
		if(mat == null){
			if(level==0){
				mat = new Matrix2();	//identity
			}else{
				//make new, copy last
				mat = new Matrix2((Matrix2)this.stack.peekLast());
			}

			//add to cache list at this level
			SoftReference newSR = new SoftReference(mat);
			// Replace a cleared entry at this level, otherwise append a new one.
			if(sr != null){
				this.cachedMatrices.set(level, newSR);
			}else{
				this.cachedMatrices.add(level, newSR);
			}
		}else{
			//got a cached matrix, reload its contents
			if(level==0){
				//got the recycled matrix, clear and make it identity
				mat.reset();
			}else{
				//copy last into current
				mat.setFrom((Matrix2)this.stack.peekLast());
			}
		}

		//add
		this.stack.addLast(mat);
	}


	/**
	 * Removes and returns the topmost matrix. It stays in the cache
	 * until its soft reference is cleared.
	 */
	public final Matrix2 pop(){
		// Throws NoSuchElementException when the stack is empty.
		return (Matrix2) this.stack.removeLast();
	}


}
