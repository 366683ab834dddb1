package br.com.eldavo.metadados.domain.resolutor.agregador;

import br.com.eldavo.metadados.domain.resolutor.IResolutorChaveFuncional;
import br.com.eldavo.metadados.domain.resolutor.impl.ResolutorChaveFuncional;

/**
 * Define uma interface para acessar diferentes implementacoes para {@link IResolutorChaveFuncional}.
 *
 */
public class MetadadosChaveFuncionalHandler {
	
	/**
	 * Created on first use and reused only by this handler instance.
	 */
	private IResolutorChaveFuncional resolutorChaveFuncional; 

    private final MetadadosObjetoHandler metadadosObjetoHandler;

    /**
     * Reached through MetadadosImplHandler.chaveFuncional(), which builds a new handler on every
     * call.
     */
    protected MetadadosChaveFuncionalHandler(MetadadosObjetoHandler pMetadadosObjetoHandler) {
        super();
        this.metadadosObjetoHandler = pMetadadosObjetoHandler;
    }
    
    /**
     * Retorna uma lista de chaves funcionais do objeto (incluindo relacionamentos 1-N e N-1).
     * 
     * @return
     */
    public ChaveFuncionalHandler daHierarquia() {
    	// Each call resolves the object again; results are not cached.
    	return new ChaveFuncionalHandler(getImplResolutorChaveFuncional().resolverHierarquiaChaveFuncional( this.metadadosObjetoHandler.getObject() ));
    }

	/**
	 * Retorna uma lista com as {@link ChaveFuncionalVO} apenas do objeto raiz.
	 * 
	 * @return
	 */
    public ChaveFuncionalHandler doObjeto() {
    	return new ChaveFuncionalHandler( getImplResolutorChaveFuncional().resolverChaveFuncional( this.metadadosObjetoHandler.getObject() ) );
    }

    /**
     * Retorna uma lista de chaves funcionais como resolverChaveFuncional, contudo apenas os valores
     * apontados pelos metadados serao retornados. {@link MetadadosChaveFuncionalVO}
     * 
     * @return
     */
    public ChaveFuncionalHandler doObjetoApenasPorMetadados() {
    	return new ChaveFuncionalHandler( getImplResolutorChaveFuncional().resolverChaveFuncionalApenasPorMetadados( this.metadadosObjetoHandler.getObject() ) );
    }

	/**
	 * Lazy creation keeps the resolver from being built when no method is called.
	 */
	private IResolutorChaveFuncional getImplResolutorChaveFuncional() {
		if ( this.resolutorChaveFuncional == null ) {
			this.resolutorChaveFuncional = new ResolutorChaveFuncional();
		}
		return this.resolutorChaveFuncional;
	}

}
