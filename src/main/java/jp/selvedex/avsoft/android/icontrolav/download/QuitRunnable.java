/*
 * Tears down a DeviceDescriptionLoader on its owner's handler. It cancels candidate downloads and
 * clears the parsed strings. It then detaches the owner's worker and handler, so later callbacks
 * find no handler and drop out, and quits the loader's looper.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class QuitRunnable implements Runnable {
   final DeviceDescriptionLoader owner;

   QuitRunnable( final DeviceDescriptionLoader loader) {
      owner = loader;
   }

   @Override
   public final void run()
   {
      if(owner.candidates != null)
      {
         for(int listIndex = 0; listIndex < owner.candidates.size(); listIndex++)
         {
            owner.candidates.get(listIndex).cancel();
         }
         owner.candidates.clear();
         owner.candidates = null;
      }
      owner.modelName = null;
      owner.host = null;
      owner.macAddress = null;
      owner.modelCode = null;
      owner.serialNumber = null;
      owner.friendlyName = null;
      owner.owner.worker = null;
      owner.owner.handler = null;
      owner.getLooper().quit();
   }
}
