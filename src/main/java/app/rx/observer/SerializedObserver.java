/*
 * Wraps a downstream Observer so that calls to onNext, onError and onComplete from different
 * threads reach it one at a time. The first caller to set emitting under the lock delivers
 * directly. Callers that arrive meanwhile append their item or the completion marker to queue, and
 * the emitting thread drains queued batches after its own delivery until it finds the queue empty.
 * The volatile terminated flag refuses later signals, and a late error goes to
 * ErrorPlugins.reportError. dispose and isDisposed go straight to the upstream stored by
 * onSubscribe.
 */
package app.rx.observer;

import dp.ArrayNode;

import dp.NotificationLite;

import fp.ErrorPlugins;

import no.Observer;

import po.Disposable;

import so.DisposableHelper;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
   /**
    * Set by onSubscribe; onNext with a null value, isDisposed and dispose all dereference it, so
    * onSubscribe must come first.
    */
   public Disposable upstream;
   /**
    * True while one thread owns delivery to downstream; it is only read and written while holding
    * the lock on this.
    */
   public boolean emitting;
   /**
    * Holds signals that arrived during another thread's emission, and is null when nothing waits;
    * the drain takes it and sets the field back to null under the lock.
    */
   public ArrayNode<Object> queue;
   /**
    * Volatile so the unlocked fast-path checks see it; once it is set, onNext and onComplete
    * return at once, and onError reports to ErrorPlugins.
    */
   public volatile boolean terminated;
   public final Observer<? super T> downstream;

   public SerializedObserver(Observer<? super T> downstream) {
      this.downstream = downstream;
   }

   @Override
   public final void onNext(T value) {
      if(this.terminated) {
         return;
      }
      // A null item disposes the upstream and becomes an onError carrying a NullPointerException.
      if(value == null) {
         this.upstream.dispose();
         this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         return;
      }
      // Checked again under the lock because another thread may have terminated between the
      // unlocked check and here.
      synchronized(this) {
         if(this.terminated) {
            return;
         }
         if(this.emitting) {
            ArrayNode<Object> queue = this.queue;
            if(queue == null) {
               queue = new ArrayNode<>();
               this.queue = queue;
            }
            queue.add(value);
            return;
         }
         this.emitting = true;
      }

      // Delivery runs outside the lock; concurrent callers queue their items instead of blocking
      // on the downstream.
      this.downstream.onNext(value);

      boolean stop;
      // Repeats until a locked check finds no queue; at that point emitting is cleared, and the
      // next caller may emit directly.
      do {
         ArrayNode<Object> queue;
         synchronized(this) {
            queue = this.queue;
            stop = false;
            // Clearing emitting in the same locked step that finds the queue empty ensures no item
            // is queued with nobody left to drain it.
            if(queue == null) {
               this.emitting = false;
               return;
            }
            this.queue = null;
         }

         Observer<? super T> downstream = this.downstream;
         Object[] chunk = queue.values;
         // Each chunk holds four items; slot 4 links to the next chunk.
         chunks:
         while(chunk != null) {
            for(int index = 0; index < 4; index++) {
               Object item = chunk[index];
               if(item == null) {
                  break;
               }
               boolean terminal;
               // A completion or error ends the whole drain and returns with emitting still true,
               // so later onNext calls only queue their items.
               if(item == NotificationLite.COMPLETE) {
                  downstream.onComplete();
                  terminal = true;
               } else if(!(item instanceof NotificationLite.ErrorNotification)) {
                  if(item instanceof NotificationLite.DisposableNotification) {
                     NotificationLite.DisposableNotification notification = (NotificationLite.DisposableNotification)item;
                     downstream.onSubscribe(null);
                  } else {
                     downstream.onNext((T)item);
                  }
                  terminal = false;
               } else {
                  downstream.onError(((NotificationLite.ErrorNotification)item).e);
                  terminal = true;
               }
               if(terminal) {
                  stop = true;
                  break chunks;
               }
            }
            chunk = (Object[])chunk[4];
         }
      } while(!stop);
   }

   @Override
   public final void onError(Throwable error) {
      if(this.terminated) {
         ErrorPlugins.reportError(error);
         return;
      }
      boolean alreadyTerminated;
      synchronized(this) {
         alreadyTerminated = false;
         if(this.terminated) {
            alreadyTerminated = true;
         } else {
            // While another thread is emitting, the error is left in the queue for that thread's
            // drain; terminated is set now so later signals are refused immediately.
            if(this.emitting) {
               this.terminated = true;
               ArrayNode<Object> queue = this.queue;
               if(queue == null) {
                  queue = new ArrayNode<>();
                  this.queue = queue;
               }
               // The error overwrites the first queued slot.
               NotificationLite.ErrorNotification notification = new NotificationLite.ErrorNotification(error);
               queue.values[0] = notification;
               return;
            }
            // Also taking emitting keeps any racing onNext from starting its own delivery.
            this.terminated = true;
            this.emitting = true;
         }
      }

      // A second error after termination cannot go downstream, so it is reported globally instead.
      if(alreadyTerminated) {
         ErrorPlugins.reportError(error);
         return;
      }
      this.downstream.onError(error);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      // Downstream receives this wrapper rather than the upstream, so its dispose and isDisposed
      // calls pass through the methods below.
      if(DisposableHelper.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         this.downstream.onSubscribe(this);
      }
   }

   @Override
   public final boolean isDisposed() {
      return this.upstream.isDisposed();
   }

   @Override
   public final void dispose() {
      this.upstream.dispose();
   }

   @Override
   public final void onComplete() {
      if(this.terminated) {
         return;
      }
      synchronized(this) {
         if(this.terminated) {
            return;
         }
         // While another thread emits, completion is queued as the COMPLETE marker behind pending
         // items, so it arrives after them; terminated stays false until the drain reaches it.
         if(this.emitting) {
            ArrayNode<Object> queue = this.queue;
            if(queue == null) {
               queue = new ArrayNode<>();
               this.queue = queue;
            }
            queue.add(NotificationLite.COMPLETE);
            return;
         }
         // Otherwise this thread marks termination, takes emitting, and calls downstream outside
         // the lock.
         this.terminated = true;
         this.emitting = true;
      }

      this.downstream.onComplete();
   }
}
