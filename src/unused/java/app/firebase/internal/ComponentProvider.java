/*
 * Builds a new object on each get call, with kind choosing which of three constructions runs using
 * the two stored arguments.
 */
package app.firebase.internal;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

import app.firebase.components.ComponentRuntimeAdapter;
import app.firebase.storage.ContextBoundStore;

public final class ComponentProvider implements Provider
    {public final int kind; //0:firebaseapp;1:componentruntime;2:string
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Arguments are not checked here, and a wrong type fails with ClassCastException only when get
     * runs. Kind 0 expects a FirebaseApp then a Context, kind 1 a ComponentRuntime then a
     * Component, and any other kind, such as 2, a name then a Context.
     */
    public ComponentProvider(int kind,Object firstArg,Object secondArg)
        {super();
            this.firstArg = firstArg;
            this.secondArg = secondArg;
            this.kind = kind;
        }
    /**
     * Stores the name first and the context second, matching the casts in the kind 2 branch of
     * get.
     */
    public ComponentProvider(Context context,String name)
        {super();
            this.firstArg = name;
            this.secondArg = context;
            this.kind = 2;
        }
    /**
     * Gets an instance of the provider implementation.
     */
    @Override final public Object get()
        {if(this.kind==0)return new DataCollectionConfigStorage((Context)this.secondArg,((FirebaseApp)this.firstArg).getPersistenceKey(),(Publisher)((FirebaseApp)this.firstArg).d.get(Publisher.class));
            else if(this.kind==1)return ((Component)this.secondArg).getFactory().create(new ComponentRuntimeAdapter((Component)this.secondArg,(ComponentRuntime)this.firstArg));
            else return new ContextBoundStore((Context)this.secondArg,(String)this.firstArg);
        }
    }
