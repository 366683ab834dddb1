package br.com.eldavo.metadados.domain.resolutor.agregador;

import org.apache.commons.lang.Validate;

/**
 * Agrega mecanismos de navegacao na obtencao dos metadados de um objeto.
 * <br><br>
 * 
 */
public class MetadadosObjetoHandler {

    private final Object object;

	protected MetadadosObjetoHandler( Object pObject ) {
		super();
		// Checked here too because the constructor is reachable within the package, not only via
		// ResolutorMetadados.
		Validate.notNull( pObject );
		this.object = pObject;
    }

    public MetadadosImplHandler obter(){
		return new MetadadosImplHandler( this );
	}

	protected Object getObject() {
		return this.object;
	}
	
}
