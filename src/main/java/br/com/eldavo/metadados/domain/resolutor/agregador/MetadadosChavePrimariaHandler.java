package br.com.eldavo.metadados.domain.resolutor.agregador;

import br.com.eldavo.metadados.domain.resolutor.ChavePrimariaVO;
import br.com.eldavo.metadados.domain.resolutor.IResolutorChavePrimaria;
import br.com.eldavo.metadados.domain.resolutor.impl.ResolutorChavePrimaria;

import java.util.List;

/**
 * Define uma interface para acessar diferentes implementacoes para {@link IResolutorChavePrimaria}.
 * <br><br>
 *
 */
public class MetadadosChavePrimariaHandler {

	/**
	 * Created on first use and reused only by this handler instance.
	 */
	private IResolutorChavePrimaria resolutorChavePrimaria; 

	private final MetadadosObjetoHandler metadadosObjetoHandler;

	protected MetadadosChavePrimariaHandler(MetadadosObjetoHandler pMetadadosObjetoHandler) {
		super();
		this.metadadosObjetoHandler = pMetadadosObjetoHandler;
	}
	
	/**
	 * Retorna uma lista de {@link ChavePrimariaVO} de todos os objetos da hierarquia do objeto.
	 * 
	 * @return
	 */
	public List<ChavePrimariaVO> daHierarquia(){
		// Returns the resolver's list directly, with no handler around it, unlike the
		// functional-key side.
		return getImplResolutorChavePrimaria().resolverHierarquiaChavePrimaria( this.metadadosObjetoHandler.getObject() );
	}
	
	public ChavePrimariaVO doObjeto(){
		return getImplResolutorChavePrimaria().resolverChavePrimaria( this.metadadosObjetoHandler.getObject() );
	}
	
	/**
	 * Each call of chavePrimaria() yields a new handler, so a new resolver.
	 */
	private IResolutorChavePrimaria getImplResolutorChavePrimaria() {
		if (this.resolutorChavePrimaria == null) {
			this.resolutorChavePrimaria = new ResolutorChavePrimaria();
		}
		return this.resolutorChavePrimaria;
	}

}
